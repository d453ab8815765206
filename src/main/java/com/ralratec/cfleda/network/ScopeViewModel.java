package com.ralratec.cfleda.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.acxdRbnI;
import kotlinx.coroutines.acxdVCwc;

/**
 * Only the job is cancelled in onCleared; the scope set through setScope is left untouched, so
 * whoever sets the scope owns its lifetime.
 */
public class ScopeViewModel extends ViewModel {

    private acxdVCwc job;

    private acxdRbnI scope;

    public final void setScope(acxdRbnI scope) {
        this.scope = scope;
    }

    public final acxdRbnI getScope() {
        return this.scope;
    }

    public final void setJob(acxdVCwc job) {
        this.job = job;
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        super.onCleared();
        // Reading the field once means the null check and the cancel call act on the same job,
        // even if setJob runs in between.
        acxdVCwc job = this.job;
        if (job != null) {
            // cancel the job with default arguments
            acxdVCwc.acxdwJ5Q.acxdGHfMi(job, null, 1, null);
        }
    }
}
