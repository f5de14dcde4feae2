package com.bravenix.mail.utils.rx;

import f.b.c0;
import f.b.j0.c.a;
import f.b.s0.b;

public class RxSchedulerImpl implements RxScheduler {

    @Override
    public c0 getComputationScheduler() {
        return b.a();
    }

    @Override
    public c0 getIOScheduler() {
        return b.b();
    }

    @Override
    public c0 getMainThreadScheduler() {
        return a.a();
    }

    @Override
    public c0 getNewThreadScheduler() {
        return b.c();
    }

    @Override
    public c0 getSingleScheduler() {
        return b.d();
    }

    @Override
    public c0 getTimerScheduler() {
        return b.a();
    }
}
