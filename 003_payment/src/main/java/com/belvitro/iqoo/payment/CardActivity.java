/*
 * Collects a prepaid card's amount, number and password for the OrderInfo passed in under
 * "orderInfo", checks them on submit, and hands the filled order to PaymentGW, which reports back
 * through CardMessageHandler. The amount comes from a list dialog built from the string array of
 * the selected card tab, and CardPriceSelectListener receives that same array. If the card value
 * is higher than the order price, a confirm dialog appears before payment. The submitting flag is
 * set on each submit click and cleared through onTimeout by CardTimeoutTask, so repeat clicks
 * inside about a second do nothing.
 */
package com.belvitro.iqoo.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentGW;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.util.Timer;

/**
 * 手机卡付款界面Activity
 * 
 */
public class CardActivity extends BaseActivity implements OnClickListener {
	public static final String TAG = "CardActivity";
	TextView ydTypeView, ltTypeView, dxTypeView, gameTypeView;
	TextView gameCardSupport;
	EditText cardNumber, cardPassword;
	EditText gameCardAmount;
	Button submitButton;
	TextView payAmountTip;
	protected AlertDialog backup_dialog;

	/**
	 * Loaded once in onCreate. onClick passes one of them to CardPriceSelectListener along with
	 * the resource id of the same array, so the listener's index matches the row the dialog
	 * showed.
	 */
	private String[] ydCardTypes, ltCardTypes, dxCardTypes, gameCardTypes;
	// 选中的手机卡类型，1表示中国移动,2表示中国联通,3表示中国电信,4表示游戏充值卡
	int selectedCardTab = 1;
	OrderInfo orderInfo;
	/**
	 * 充值卡类型ID
	 */
	String cardType;

	/**
	 * 是否正在付款中，防止多次付款
	 */
	boolean submitting = false;

	/**
	 * Passed to PaymentGW.payment in startCardPayment to receive the card payment's outcome.
	 */
	private Handler handler = new CardMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawableResource(ResourceGetter.getColorResource(this.getApplication(), "white"));
		this.setContentView(ResourceGetter.getLayoutResource(this.getApplication(), "bbk_activity_card"));
		Intent cardIntent = this.getIntent();
		// The caller must supply an OrderInfo under this key, as PaymentActivity.startPayment
		// does. Without it, the toString call below throws.
		orderInfo = (OrderInfo) cardIntent.getParcelableExtra("orderInfo");
		Log.d(TAG, orderInfo.toString());
		this.showTitleMessage(ResourceGetter.getStringResource(this.getApplication(), "bbk_card"));
		this.showTitleLeftButton(ResourceGetter.getStringResource(this.getApplication(), "bbk_back"));// 显示左侧按钮
		this.onTitleLeftButtonPressed(new CardCloseListener(this));// 左侧按钮盘按下监听

		ydTypeView = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_by_yd"));
		ydTypeView.setText(ResourceGetter.getStringResource(this.getApplication(), "bbk_phone_card_yidong"));
		// The four tab listeners get indexes 0 to 3, in the order the views appear here.
		ydTypeView.setOnClickListener(new CardTypeSelectListener(this, 0));
		ltTypeView = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_by_lt"));
		ltTypeView.setText(ResourceGetter.getStringResource(this.getApplication(), "bbk_phone_card_liantong"));
		ltTypeView.setOnClickListener(new CardTypeSelectListener(this, 1));
		dxTypeView = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_by_dx"));
		dxTypeView.setText(ResourceGetter.getStringResource(this.getApplication(), "bbk_phone_card_dianxin"));
		dxTypeView.setOnClickListener(new CardTypeSelectListener(this, 2));
		gameTypeView = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_by_jw"));
		gameTypeView.setText(ResourceGetter.getStringResource(this.getApplication(), "bbk_game_card"));
		gameTypeView.setOnClickListener(new CardTypeSelectListener(this, 3));

		gameCardSupport = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "game_card_support"));
		payAmountTip = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "card_pay_amount_tip"));
		gameCardAmount = (EditText) findViewById(ResourceGetter.getIdResource(this.getApplication(), "sp_game_card_amount"));
		cardNumber = (EditText) findViewById(ResourceGetter.getIdResource(this.getApplication(), "card_number"));
		cardPassword = (EditText) findViewById(ResourceGetter.getIdResource(this.getApplication(), "card_passwd"));
		submitButton = (Button) findViewById(ResourceGetter.getIdResource(this.getApplication(), "submit_game_card"));
		// Both the submit button and the amount field route to this activity's onClick, which
		// tells them apart by comparing view references.
		submitButton.setOnClickListener(this);

		// 中国移动
		ydCardTypes = getResources().getStringArray(ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_yd"));
		// 中国联通
		ltCardTypes = getResources().getStringArray(ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_lt"));
		// 中国电信
		dxCardTypes = getResources().getStringArray(ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_dx"));
		// 游戏充值卡
		gameCardTypes = getResources().getStringArray(ResourceGetter.getArrayResource(this.getApplication(), "bbk_game_card_type"));

		gameCardAmount.setOnClickListener(this);
		// The starting state matches selectedCardTab 1. The first tab is marked selected and the
		// others are cleared, and cardType gets the id that goes with it.
		cardType = "100001";
		ydTypeView.setSelected(true);
		ltTypeView.setSelected(false);
		dxTypeView.setSelected(false);
		gameTypeView.setSelected(false);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * 点击支付按钮，调用付款类付款
	 */
	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			if (submitting) {
				return;
			}
			// The timer starts before any check, so even a form that fails validation blocks
			// another submit for one second.
			Timer timer = new Timer();
			timer.schedule(new CardTimeoutTask(this, timer), 1000);
			submitting = true;
			String card_number = cardNumber.getText().toString().trim();
			String card_passwd = cardPassword.getText().toString().trim();
			// Drops the unit character so that a label such as "50元" becomes "50", which
			// Double.valueOf can parse below.
			String card_amount = gameCardAmount.getText().toString().trim().replace("元", "");
			boolean ok = true;
			// Checks run in order and stop at the first failure, so only one toast shows. For
			// example, a 7-character number fails the length check even when the password is fine.
			if (UtilTool.checkStringNull(card_amount)) {
				ok = false;
				Toast.makeText(CardActivity.this, CardActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_amount_empty")), Toast.LENGTH_SHORT)
						.show();
			} else if (UtilTool.checkStringNull(card_number)) {
				ok = false;
				Toast.makeText(CardActivity.this, CardActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_num_empty")), Toast.LENGTH_SHORT)
						.show();
			} else if (UtilTool.checkStringNull(card_passwd)) {
				ok = false;
				Toast.makeText(CardActivity.this, CardActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_pwd_empty")), Toast.LENGTH_SHORT)
						.show();
			} else if (card_number.trim().length() < 8) {
				ok = false;
				Toast.makeText(CardActivity.this, CardActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_num_le_len")), Toast.LENGTH_SHORT)
						.show();
			} else if (card_passwd.trim().length() < 8) {
				ok = false;
				Toast.makeText(CardActivity.this, CardActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_pwd_le_len")), Toast.LENGTH_SHORT)
						.show();
			}
			// orderInfo is written only when every check passed, so a rejected form leaves the
			// order untouched.
			if (ok) {
				orderInfo.setCard_amount(card_amount);
				orderInfo.setCard_num(card_number);
				orderInfo.setCard_pwd(card_passwd);
				orderInfo.setCard_type(cardType);
				double amount = orderInfo.getPrice();
				// For example, with a price of 30.0 and a card amount of "50", the confirm dialog
				// opens. An amount of 30 or less goes straight to payment.
				if (amount < Double.valueOf(card_amount)) {
					showContinueDialog();
				} else {
					startCardPayment();
				}
			}

		}
		// Tapping the amount field opens a list for the current tab instead of taking typed input.
		if (v == gameCardAmount) {
			String[] cs = null;
			int typeId = 0;
			switch (selectedCardTab) {
			case 1:
				cs = ydCardTypes;
				typeId = ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_yd");
				break;
			case 2:
				cs = ltCardTypes;
				typeId = ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_lt");
				break;
			case 3:
				cs = dxCardTypes;
				typeId = ResourceGetter.getArrayResource(this.getApplication(), "bbk_phone_card_type_dx");
				break;
			case 4:
				cs = gameCardTypes;
				typeId = ResourceGetter.getArrayResource(this.getApplication(), "bbk_game_card_type");
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog shows the items from the resource id, and the listener maps the tapped
			// index into cs, which holds the same strings.
			builder.setItems(typeId, new CardPriceSelectListener(this, cs));
			builder.show();
		}
	}

	/**
	 * 使用手机卡方式进行付款
	 */
	final void startCardPayment() {
		// The log line carries amount, number and type but not the password.
		Log.d(TAG, "start card payment,amount=" + orderInfo.getCard_amount() + ",card num=" + orderInfo.getCard_num() + ",card type=" + orderInfo.getCard_type());
		// The gateway is given the card channel's label string as its payment type.
		PaymentGW paymentGW = new PaymentGW(this, this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card")));
		try {
			paymentGW.payment(this, handler, orderInfo);
		} catch (Exception e) {
			e.printStackTrace();
			showFailInitailDialog(this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_msg_server_failed")));
		}
	}

	// 支付异常提示上下文框
	public void showFailInitailDialog(String tip) {
		// Inflated with no parent. The dialog view set below becomes its container.
		View toAlertDialog = ViewGroup.inflate(this, ResourceGetter.getLayoutResource(this.getApplication(), "bbk_alert_dialog_payfail"), null);
		Button closeButton = (Button) toAlertDialog.findViewById(ResourceGetter.getIdResource(this.getApplication(), "pf_submit"));
		TextView text = (TextView) toAlertDialog.findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_fail_msg"));
		text.setText(tip);
		closeButton.setOnClickListener(new CardDialogDismissListener(this));
		AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
		builderDialog.setView(toAlertDialog);
		// Both dialog methods store into backup_dialog, so the field only holds whichever dialog
		// was shown most recently.
		backup_dialog = builderDialog.create();
		backup_dialog.show();
	}

	/**
	 * Opened from onClick when the card amount exceeds the order price. The continue and cancel
	 * listeners are each bound to this activity.
	 */
	public void showContinueDialog() {
		View toAlertDialog = ViewGroup.inflate(this, ResourceGetter.getLayoutResource(this.getApplication(), "bbk_alert_dialog_continue_pay"), null);
		Button continueButton = (Button) toAlertDialog.findViewById(ResourceGetter.getIdResource(this.getApplication(), "continue_pay"));
		Button cancelButton = (Button) toAlertDialog.findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_cancel"));
		TextView text = (TextView) toAlertDialog.findViewById(ResourceGetter.getIdResource(this.getApplication(), "continue_pay_text"));
		text.setText(ResourceGetter.getStringResource(this.getApplication(), "bbk_card_gt_price"));
		continueButton.setOnClickListener(new CardDialogConfirmListener(this));
		cancelButton.setOnClickListener(new CardDialogCancelListener(this));
		AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
		builderDialog.setView(toAlertDialog);
		backup_dialog = builderDialog.create();
		backup_dialog.show();
	}

	/**
	 * CardTimeoutTask calls this a second after a click, so that the next click gets through.
	 */
	void onTimeout(boolean submitting) {
		this.submitting = submitting;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
