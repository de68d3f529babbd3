/*
 * Posts ad display options for the current partner and reports the outcome through an
 * InteractionWithModelCallback. The partner id comes from the preview info in the Gateway's
 * content layer.
 */
package me.dwnld.core.gateway.layers;

import com.google.gson.JsonElement;

import java.util.Date;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.gateway.interaction.InteractionWithModelCallback;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.PreviewInfo;

public class InteractionLayer {

    public void adSettingsSave(AdDisplayOptions adOptions, final InteractionWithModelCallback<JsonElement> postAdOptionsResult) {
        PreviewInfo pInfo = Gateway.content().previewInfoGet();
        // The timeSeconds segment is the current epoch time rounded to whole seconds: 1,234,567 ms
        // gives 1234.567 and then "1235".
        ApiHelper.getApi().postAdSettingsChanged(pInfo.getPartnerApiId(), (Math.round(new Date().getTime() / 1000.0) + ""), adOptions, new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                // onRespond is called first on both paths, before ifSuccess or ifError.
                postAdOptionsResult.onRespond();
                postAdOptionsResult.ifSuccess(jsonElement);
            }

            @Override
            public void onFailure(Throwable throwable) {
                postAdOptionsResult.onRespond();
                // ifError receives null on every failure; the throwable is not passed on.
                postAdOptionsResult.ifError(null);
            }
        });
    }


}
