package me.dwnld.core.network.objects.push;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The publisher's pushes: those sent or scheduled, and how many the plan allows and leaves.
 */
public class PushInfo {
    @SerializedName("history")
    private List<PushResult> history = new ArrayList<>();
    @SerializedName("pushes_allowed")
    private int pushesAllowed;
    @SerializedName("pushes_remaining")
    private int pushesRemaining;

    public List<PushResult> getHistory() {
        return history != null ? history : new ArrayList<PushResult>();
    }

    public int getPushesAllowed() {
        return pushesAllowed;
    }

    public int getPushesRemaining() {
        return pushesRemaining;
    }
}
