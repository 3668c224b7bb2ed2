/*
 * Runs the shared start of a payment: it checks the order's price, installs the payment plugin if
 * it is missing, and asks the server to initialise the payment. It then passes the returned
 * parameter to the subclass's doPayment. The slow steps run in AsyncTasks, and their onPostExecute
 * steps continue the flow on the UI thread. Results reach the caller as messages on the callback
 * Handler, with a code such as "#9999" added to the text. The context, callback, orderInfo and
 * paymentHelper fields must be set before prepareForPayment runs. The inner tasks and the dialog
 * listener classes share progressDialog and backup_dialog.
 */
package com.belvitro.iqoo.payment.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.iqoo.payment.PaymentActivityController;
import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.io.File;
import java.net.URL;

import org.json.JSONObject;

public abstract class PaymentType {

    /**
     * Passed unchanged to detectMinPayAmount, initialPay and updatePayForFail.
     */
    public int paymentType = 0;
    /**
     * The only two accepted use modes. initPayment replaces any other value on the order with the
     * test mode.
     */
    protected static final String USE_MODE_PRODUCT = "00";
    protected static final String USE_MODE_TEST = "01";
    protected String trade_no;
    protected boolean install_result;
    public Activity context;
    public Handler callback;
    /**
     * InstallPluginTask and InitialPayTask share this dialog. closeDialog sets it back to null
     * whenever it is dismissed.
     */
    public ProgressDialog progressDialog;
    public PaymentHelper paymentHelper;
    public OrderInfo orderInfo;
    /**
     * Holds whichever alert dialog was shown last, either the no-network dialog or the
     * init-failure dialog. The listener classes read this field when they are clicked.
     */
    public AlertDialog backup_dialog;

    public abstract void startpayment(Activity context, Handler handler, OrderInfo order);

    /**
     * Receives the server's needInfo string after respCode "200", or "0" after respCode "202".
     * This class ignores the returned boolean.
     */
    public abstract boolean doPayment(String needInfo);

    /**
     * Entry point of the flow. Status 1 marks every failure this class reports, and status 0 is
     * used only for the "#9000" success message.
     */
    protected void prepareForPayment() {
        try {
            // A rejected price ends the flow with only a toast. Nothing is sent to the callback,
            // and no task is started.
            if (!PaymentActivityController.detectMinPayAmount(paymentType, orderInfo.getPrice())) {
                Toast.makeText(context,
                        ResourceGetter.getStringResource(context.getApplication(), "bbk_limit_pay_amount"),
                        Toast.LENGTH_LONG).show();
                return;
            }
            final boolean is_installed = paymentHelper.isMobileInstallApp(context);
            Log.d("PaymentType", "is payment plugin exist=" + is_installed);
            if (!is_installed) {
                InstallPluginTask task = new InstallPluginTask();
                // Each task ignores its URL parameters, so one null entry is passed just to
                // satisfy execute.
                task.execute(new URL[] { null });
            } else {
                // exist payment plugin , direct start pay
                initPayment();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilTool.handlerMessage(callback, 1,
                    context.getResources().getString(
                            ResourceGetter.getStringResource(context.getApplication(), "bbk_pay_sys_error"))
                            + "#9999");
            return;
        }
    }

    /**
     * Installs the plugin in the background, then either goes on to initPayment or reports the
     * failure.
     */
    public class InstallPluginTask extends AsyncTask<URL, Void, Integer> {

        protected InstallPluginTask() {
        }

        /**
         * The dialog opens before installPayPlugin runs, so the user sees progress while the
         * install is going on.
         */
        @Override
        protected void onPreExecute() {
            // After a successful install this dialog stays open, so InitialPayTask reuses it
            // instead of showing a second one.
            progressDialog = UtilTool.showProgress(context, null, context
                    .getString(ResourceGetter.getStringResource(context.getApplication(),
                            "bbk_initail_paying")), false, false);
        }

        @Override
        protected Integer doInBackground(URL... params) {
            int result = 0;
            try {
                result = paymentHelper.installPayPlugin();
                Log.d("PaymentType", "install payment plugin result=" + result);
                // The code waits only after an install result of 0. It checks every 2 seconds, up
                // to 5 times, so it adds at most about 10 seconds. It goes ahead even if the
                // package never appears.
                if (result == 0) {
                    // wait until the installed package shows up, at most 5 times
                    boolean is_install = UtilTool.isMobileInstallApp(context,
                            paymentHelper.getAppPackageName());
                    int time_out = 0;
                    while (!is_install && time_out < 5) {
                        try {
                            // The sleep comes before the counter goes up. A sleep that throws is
                            // caught and does not count as one of the five tries.
                            Thread.sleep(2000);
                            time_out = time_out + 1;
                            is_install = UtilTool.isMobileInstallApp(context,
                                    paymentHelper.getAppPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                // Result 0 goes on to initialisation and keeps the progress dialog open. Result 3
                // closes the dialog and sends no callback message. Any other value, for example 1,
                // closes the dialog and reports an install failure with "#2000".
                if (result == 0) {
                    // install succ
                    initPayment();
                } else if (result == 3) {
                    closeDialog();
                } else {
                    closeDialog();
                    UtilTool.handlerMessage(callback, 1,
                            context.getResources().getString(
                                    ResourceGetter.getStringResource(context.getApplication(), "bbk_install_fail"))
                                    + "#2000");
                }
            } catch (Exception e) {
                e.printStackTrace();
                UtilTool.handlerMessage(callback, 1,
                        context.getResources().getString(
                                ResourceGetter.getStringResource(context.getApplication(),
                                        "bbk_pay_sys_error")) + "#9999");
                return;
            }
        }
    }

    /**
     * init payment
     */
    final void initPayment() {
        // Deletes the plugin cache directory before every initialisation attempt.
        String cache_path = UtilTool.generatePluginCachePath(context);
        UtilTool.delete(new File(cache_path)); // delete plugin cache
        // initial param check
        if (!(USE_MODE_PRODUCT.equals(orderInfo.getUseMode()) || USE_MODE_TEST.equals(orderInfo
                .getUseMode()))) {
            // For example, a use mode of null or "02" becomes "01", the test mode.
            orderInfo.setUseMode(USE_MODE_TEST);
        }
        trade_no = orderInfo.getTransNo();
        boolean is_network_available = UtilTool.isNetworkAvailable(context);
        // Without a network, the progress dialog closes and the no-network dialog appears. The
        // callback gets no message in that case.
        if (is_network_available) {
            InitialPayTask task = new InitialPayTask();
            task.execute(new URL[] { null });
        } else {
            closeDialog();
            showNetWorkSettingDialog();
        }
    }

    /**
     * Asks the server, in the background, to initialise the payment, then chooses the next step
     * from the response.
     */
    public class InitialPayTask extends AsyncTask<URL, Void, JSONObject> {

        protected InitialPayTask() {
        }

        @Override
        protected void onPreExecute() {
            // After a successful install, the progress dialog from InstallPluginTask is still open
            // and is reused. Only a direct call from prepareForPayment shows a new one.
            if (progressDialog == null) {
                progressDialog = UtilTool.showProgress(context, null, context
                        .getString(ResourceGetter.getStringResource(context.getApplication(),
                                "bbk_initail_paying")), false, false);
            }
        }

        @Override
        protected JSONObject doInBackground(URL... params) {
            JSONObject json = null;
            try {
                // If this throws, json stays null, and onPostExecute shows the server-failure
                // dialog rather than sending a callback message.
                json = paymentHelper.initialPay(orderInfo, paymentType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                // Every branch ends the initialisation stage, so the dialog is closed before
                // doPayment or any message runs.
                closeDialog();
                if (json != null) {
                    // A missing "respCode", or "respMsg" further down, makes getString throw, and
                    // that is reported as "#9999". A missing "needInfo" is "#4001".
                    String resp_code = json.getString("respCode");
                    // "200" means continue with needInfo. "201" is reported as success with
                    // "#9000" and does not call doPayment. "202" calls doPayment("0"). Any other
                    // code, such as "500", is reported with the server's respMsg and "#4012".
                    if ("200".equals(resp_code)) {
                        // initial succ ; ready call pay method
                        String pay_param = json.optString("needInfo", null);
                        if (pay_param != null) {
                            doPayment(pay_param);
                        } else {
                            UtilTool.handlerMessage(callback, 1,
                                    context.getResources().getString(
                                            ResourceGetter.getStringResource(context.getApplication(),
                                                    "bbk_pay_inipay_fail"))
                                            + "#4001");
                        }
                    } else if ("201".equals(resp_code)) {
                        UtilTool.handlerMessage(callback, 0,
                                context.getResources().getString(
                                        ResourceGetter.getStringResource(context.getApplication(),
                                                "bbk_pay_succ"))
                                        + "#9000");
                    } else if ("202".equals(resp_code)) {
                        doPayment("0");
                    } else {
                        UtilTool.handlerMessage(callback, 1,
                                context.getResources().getString(
                                        ResourceGetter.getStringResource(context.getApplication(),
                                                "bbk_pay_inipay_fail"))
                                        + ",原因="
                                        + json.getString("respMsg")
                                        + "#4012");
                    }
                } else {
                    showFailInitailDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                UtilTool.handlerMessage(callback, 1,
                        context.getResources().getString(
                                ResourceGetter.getStringResource(context.getApplication(),
                                        "bbk_pay_sys_error")) + "#9999");
                return;
            }
        }
    }

    /**
     * Tells the server about a failed payment in the background. With no network, it returns
     * without doing anything and without telling anyone. Exceptions are only printed.
     */
    public void dealWithPayFailed(OrderInfo orderInfo, String message) {
        try {
            final boolean is_network_available = UtilTool.isNetworkAvailable(context);
            if (!is_network_available) {
                return;
            }
            PayFailedTask task = new PayFailedTask(orderInfo, message);
            task.execute(new URL[] { null });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Setting the field to null makes repeated calls harmless. It also lets InitialPayTask show a
     * fresh dialog later.
     */
    public void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds the no-network dialog. Its two buttons and the back key all act on backup_dialog
     * through the listener classes.
     */
    public void showNetWorkSettingDialog() {
        View no_network_layout = ViewGroup.inflate(context, ResourceGetter.getLayoutResource(context
                .getApplication(), "bbk_no_network_dialog"), null);
        Button dialog_net_work_setting = (Button) no_network_layout.findViewById(ResourceGetter
                .getIdResource(context.getApplication(), "net_work_setting"));
        Button dialog_net_work_setting_cancel = (Button) no_network_layout
                .findViewById(ResourceGetter.getIdResource(context.getApplication(),
                        "net_work_setting_cancel"));
        dialog_net_work_setting.setOnClickListener(new OpenNetworkSettingsListener(this));
        dialog_net_work_setting_cancel.setOnClickListener(new CancelDialogListener(this));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(no_network_layout);
        alertDialog.setOnKeyListener(new BackKeyListener(this));
        // The dialog is stored before show, so any click handler that runs finds the field set.
        backup_dialog = alertDialog.create();
        backup_dialog.show();
    }

    /**
     * Shown when initialisation returned no response. Its single button dismisses the dialog and
     * clears backup_dialog.
     */
    public void showFailInitailDialog() {
        View view = ViewGroup.inflate(context, 
                ResourceGetter.getLayoutResource(context.getApplication(), "bbk_alert_dialog_payfail"), null);
        Button btn_submit = (Button) view.findViewById(ResourceGetter.getIdResource(context.getApplication(),
                "pf_submit"));
        TextView tv_message = (TextView) view.findViewById(ResourceGetter.getIdResource(context
                .getApplication(), "pay_fail_msg"));
        tv_message.setText(ResourceGetter.getStringResource(context.getApplication(), "bbk_msg_server_failed"));
        btn_submit.setOnClickListener(new DismissDialogListener(this) );
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(view);
        backup_dialog = alertDialog.create();
        backup_dialog.show();
    }

    /**
     * Sends the failure update to the server off the UI thread. It only logs the boolean result
     * and sends nothing to the callback.
     */
    public class PayFailedTask extends AsyncTask<URL, Void, Boolean> {

        private OrderInfo orderInfo;

        public PayFailedTask(OrderInfo orderInfo, String message) {
            this.orderInfo = orderInfo;
        }

        @Override
        protected Boolean doInBackground(URL... params) {
            // Uses the order given to this task, which need not be the outer orderInfo field.
            return paymentHelper.updatePayForFail(orderInfo, paymentType);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.i("PaymentType", "notify payment failed result=" + result);
        }

    }

}
