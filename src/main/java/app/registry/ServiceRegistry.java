package app.registry;

import java.util.concurrent.Callable;

import lj.awc_2;
import lj.awe_2;
import lj.awf_2;
import lj.f_2;
import lj.g_2;

import pj.awb_2;

import ti.k;

public final class ServiceRegistry {

    public static final k primaryService = awb_2.a(new PrimaryServiceSupplier());
    public static final k secondaryService = awb_2.awf(new SecondaryServiceSupplier());
    public static final k tertiaryService = awb_2.awg(new TertiaryServiceSupplier());
    public static final k defaultService = g_2.awg();
    public static final k fallbackService = awb_2.awh(new FallbackServiceSupplier());

    // Holders that create each instance only when first asked for
    public static final class PrimaryServiceHolder {
        public static final k service = new awf_2();
    }

    public static final class TertiaryServiceHolder {
        public static final k service = new awe_2();
    }

    public static final class SecondaryServiceHolder {
        public static final k service = new awc_2();
    }


    public static final class FallbackServiceHolder {
        public static final k service = new f_2();
    }

    public static final class SecondaryServiceSupplier implements Callable<k> { // Secondary service supplier
        @Override
        public k call() throws Exception {
            return SecondaryServiceHolder.service;
        }
    }

    public static final class PrimaryServiceSupplier implements Callable<k> { // Primary service supplier
        @Override
        public k call() throws Exception {
            return FallbackServiceHolder.service;
        }
    }

    public static final class FallbackServiceSupplier implements Callable<k> { // Fallback service supplier
        @Override
        public k call() throws Exception {
            return PrimaryServiceHolder.service;
        }
    }

    public static final class TertiaryServiceSupplier implements Callable<k> { // Tertiary service supplier
        @Override
        public k call() throws Exception {
            return TertiaryServiceHolder.service;
        }
    }

    public static k getSecondaryService() {
        return awb_2.k(secondaryService);
    }

    public static k getTertiaryService() {
        return awb_2.m(tertiaryService);
    }
}
