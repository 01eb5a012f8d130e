// Stand-in for Fast Android Networking's Priority (com.amitshekhar.android:android-networking), which
// no registry here serves: only the priority the lessons client asks for.
package com.androidnetworking.common;

import com.android.volley.Request;

/**
 * The place of a request in the queue.
 */
public enum Priority {

    /**
     * Only MEDIUM exists in this stub, while Fast Android Networking also has LOW, HIGH and
     * IMMEDIATE.
     */
    MEDIUM(Request.Priority.NORMAL);

    final Request.Priority volleyPriority;

    Priority(Request.Priority volleyPriority) {
        this.volleyPriority = volleyPriority;
    }
}
