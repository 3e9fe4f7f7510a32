/*
 * Pairs a CommonService with a zzjb value obtained from zzjo.zza("common"); both fields are set
 * once in the constructor and are final.
 */
package wrapper;

import com.google.android.gms.internal.mlkit_common.zzjb;
import com.google.android.gms.internal.mlkit_common.zzjo;

import service.CommonService;

public final class ServiceHolder {
    public final CommonService service;
    public final zzjb logger;

    public ServiceHolder(CommonService service) {
        this.logger = zzjo.zza("common");
        this.service = service;
    }
}
