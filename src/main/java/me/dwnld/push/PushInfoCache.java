package me.dwnld.push;

import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.push.PushInfo;
import me.dwnld.core.network.objects.push.PushInfoResponse;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The publisher's push info from push_info. Each call asks the API again, so the history and the
 * counts include the pushes just sent; when the API cannot be reached, the last answer is given.
 */
final class PushInfoCache {
    private static PushInfo lastPushInfo;

    private PushInfoCache() {
    }

    static Observable<PushInfo> getPushInfo() {
        return ApiHelper.getApi().getPushInfo(PropertyManager.getInstance().getPartnerApiId())
                .map(new Func1<PushInfoResponse, PushInfo>() {
                    @Override
                    public PushInfo call(PushInfoResponse response) {
                        return response.getPushInfo();
                    }
                })
                .doOnNext(new Action1<PushInfo>() {
                    @Override
                    public void call(PushInfo pushInfo) {
                        lastPushInfo = pushInfo;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<PushInfo>>() {
                    @Override
                    public Observable<PushInfo> call(Throwable error) {
                        return lastPushInfo != null ? Observable.just(lastPushInfo) : Observable.<PushInfo>error(error);
                    }
                });
    }
}
