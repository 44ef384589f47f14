// Stand-in for the Getui push SDK's GTNotificationMessage (not served by any registry here): the app receives
// it but reads nothing from it.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
