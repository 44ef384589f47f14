// Stand-in for a phone: boots Robolectric (the app's host here), starts the app's launcher activity and
// drives it from commands on standard input. Not part of the app. See README.md for the commands.
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** java -cp <test class path> device.Device   (or: mvn -q test-compile exec:exec) */
public final class Device {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // the phone "receives" the SMS stand-in's texts: the last code can be typed as $SMS
        System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8") {
            @Override
            public void println(String line) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("^SMS to \\S+: (\\S+)").matcher(String.valueOf(line));
                if (m.find()) {
                    System.setProperty("device.sms", m.group(1));
                }
                super.println(line);
            }
        });
        if (System.getProperty("api.base") == null) {
            System.setProperty("api.base", server.Server.shared().base());
        }
        System.out.println("server: " + System.getProperty("api.base"));
        Result result = new JUnitCore().run(DeviceRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
