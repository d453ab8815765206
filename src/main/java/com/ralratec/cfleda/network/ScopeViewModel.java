/*
 * Keeps a caller-supplied coroutine scope and job; when the ViewModel is cleared, the job set
 * through setJob is cancelled, while the scope is only stored and returned.
 */
package com.ralratec.cfleda.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ScopeViewModel extends ViewModel {

    private Job job;

    private CoroutineScope scope;

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        super.onCleared();
        // Reads the field once so the null check and the cancel use the same reference.
        Job job = this.job;
        if (job != null) {
            // cancel the job with default arguments
            job.cancel(null);
        }
    }
}
