/*
 * IOException that ConnectivityInterceptor throws when the device has no connected network.
 */
package com.garvonor.sjgl.timemanagement.http;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "No connectivity exception";
    }

}
