/*
 * Fetches the install's anonymous ID from DeviceIds and hands it back as an already finished
 * TaskResult that has no exception and is not canceled.
 */
package appset;

import android.content.Context;

import events.DeviceIds;

import tasks.TaskResult;

public class AppSetService {
    private final Context context;

    public AppSetService(Context context) {
        this.context = context;
    }

    /**
     * Succeeds with this install's ID, the same on every fetch.
     */
    public TaskResult fetch() {
        return new TaskResult(DeviceIds.getAnonymousId(this.context), null, false);
    }
}
