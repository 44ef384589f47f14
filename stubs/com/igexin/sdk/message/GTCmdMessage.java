// Stand-in for the Getui push SDK's GTCmdMessage (not served by any registry here): the app receives it but
// reads nothing from it.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
