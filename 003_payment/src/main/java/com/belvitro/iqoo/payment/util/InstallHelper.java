/*
 * Installs APK files and checks for root on an Android device. installSlient runs the package
 * manager as a child process, reads its output to the end and maps the outcome to an int code.
 * showInstallAppDialog builds a confirm/cancel dialog whose texts are looked up by name through
 * ResourceGetter, and passes the path to InstallConfirmListener. runRootCommand sends one command
 * to su over stdin and reports success from the exit status. isRoot checks two fixed su paths, and
 * isRooted adds a test on the app's files directory.
 */
package com.belvitro.iqoo.payment.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class InstallHelper {

    // 静默安装apk
    public static int installSlient(String path){
        // Returns 0 when pm reports success, 1 for an empty path or a missing, empty or
        // non-regular file, and 2 when pm output lacks "success". A failure to run pm ends as a
        // SecurityException.
        File file = new File(path);

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;

        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        int result;
        String message = null;

        try {
            if (null == path || 0 == path.length()) {
                return 1;
            }
            file = new File(path);
            // File.length() returns 0 for a file that does not exist, so the first test already
            // rejects a missing path.
            if (file.length() <= 0 || !file.exists() || !file.isFile()) {
                return 1;
            }

            // The arguments go to ProcessBuilder as an array with no shell in between, so a path
            // containing spaces stays one argument; "-r" replaces an existing install of the
            // package.
            String command[] = {"pm", "install", "-r", path};

            ProcessBuilder builder = new ProcessBuilder(command);
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();

            process = builder.start();

            successResult = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(
                    process.getErrorStream()));
            String s;
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
            }
            while ((s = errorResult.readLine()) != null) {
                errorMsg.append(s);
            }
            // pm output is checked in both capitalisations.
            if (successMsg.toString().contains("Success")
                    || successMsg.toString().contains("success")) {
                result = 0;
            } else {
                result = 2;
                // Takes the text between the first '[' and the first ']' in stderr, so "Failure
                // [X]" gives "X". Without them the whole of stderr is the message.
                int open = errorMsg.indexOf("["), close = errorMsg.indexOf("]");
                message = open >= 0 && close > open ? errorMsg.substring(open+1, close) : errorMsg.toString();
            }
            // message is only logged; callers receive just the int code.
            Log.d("installSlient","successMsg:" + successMsg + ", ErrorMsg:" + errorMsg+", message = " + message);
            return result;
        } catch (Exception e) {
            // The wrapping exception is unchecked, so callers are not forced to catch the
            // IOException from starting the process.
            throw new SecurityException(e);
        } finally {
            // Close failures are printed and do not change the returned code; the child process is
            // destroyed after its streams are closed.
            try {
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Texts are resolved by resource name at runtime, and ResourceUtil returns 0 for a missing
     * name. show() needs a context that can open windows, such as an Activity.
     */
    public static void showInstallAppDialog(final Context ctx, final String path){
        
        // 显示dialog
        AlertDialog.Builder mDialog = new AlertDialog.Builder(ctx);
        mDialog.setTitle(ResourceGetter.getStringResource(ctx, "bbk_install_hint"));
        mDialog.setMessage(ResourceGetter.getStringResource(ctx, "bbk_install_alipay"));
        mDialog.setPositiveButton(ResourceGetter.getStringResource(ctx, "bbk_submit"), new InstallConfirmListener(path, ctx));
        mDialog.setNegativeButton(ResourceGetter.getStringResource(ctx, "bbk_cancel"), new InstallCancelListener());
        mDialog.show();
    }
    
    public static boolean runRootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // The command and exit go down as separate lines, and flush must run before waitFor,
            // or su could sit waiting for input that is still buffered.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // su's exit status is that of the last command, and nonzero when root is denied.
            if (process.waitFor() != 0) {
                return false;
            }
        } catch (Exception e) {
            Log.d("*** DEBUG ***", "Unexpected error - "
                    + "Here is what I know: "+e.getMessage());
            return false;
        }
        finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                // nothing
            }
        }
        return true;
    }
    
    /**
     * Reports only whether an su file exists at either path; it does not run su. A
     * SecurityException from exists() leaves the result false.
     */
    public static boolean isRoot() {
        boolean rooted = false;

        try {
            if ((!new File("/system/bin/su").exists())&& (!new File("/system/xbin/su").exists())){
                rooted = false;
            } else {
                rooted = true;
            }
            Log.d("InstallHelper","rooted = "+rooted);
        } catch (Exception e) {

        }
        return rooted;
    }
    
    /**
     * Returns isRoot() when the files directory path starts with /data/, and false otherwise.
     */
    public static boolean isRooted(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        Log.d("PaymentHelper", "filesDir="+filesDir);
        // Every app's files lie under /data/, so an su binary decides.
        if (filesDir.startsWith("/data/") && isRoot()) {
            return true;
        }
        return false;
    }
}
