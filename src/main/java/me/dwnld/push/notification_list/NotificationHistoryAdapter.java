/*
 * Binds each push in a list to a row that shows its message and its send time. The time is parsed
 * from the API format as UTC, moved to the device's default zone and printed with the UI format.
 */
package me.dwnld.push.notification_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.DateTimeZone;

import java.util.List;

import me.dwnld.R;
import me.dwnld.core.network.objects.push.PushResult;
import me.dwnld.utils.Utils;

/**
 * The pushes sent and scheduled, as push_info lists them: each with its message and its time in
 * this device's zone.
 */
public class NotificationHistoryAdapter extends RecyclerView.Adapter<NotificationHistoryAdapter.HistoryVH> {
    /**
     * Held as it was passed, not copied; the item count follows the size of this list.
     */
    private final List<PushResult> history;

    public NotificationHistoryAdapter(List<PushResult> history) {
        this.history = history;
    }

    @Override
    public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryVH holder, int position) {
        PushResult push = history.get(position);
        holder.message.setText(push.getMessage());
        // A push with no send time gets an empty label. Otherwise the string is read as UTC and
        // shifted, so 12:00 from the API shows as 14:00 on a device whose zone is two hours ahead.
        holder.time.setText(push.getSendTime() == null ? ""
                : Utils.UI_DATE_FORMATTER.print(Utils.API_DATE_FORMATTER.withZoneUTC().parseDateTime(push.getSendTime())
                .withZone(DateTimeZone.getDefault())));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    /**
     * Looks up the two text views once per row, so binding does not search the layout again.
     */
    static class HistoryVH extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView time;

        HistoryVH(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.tv_notification_message);
            time = (TextView) itemView.findViewById(R.id.tv_notification_time);
        }
    }
}
