/*
 * Carries one order between the payment screens as a bean whose fields are set one by one and read
 * back by getters. To move it in an Intent it uses the Parcelable pair: writeToParcel writes
 * twelve fields in a fixed order, and CREATOR reads them back in that same order into a fresh
 * object. Strings may be null on both sides.
 */
package com.belvitro.iqoo.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order being paid: what the app hands over in payment_params, and the card fields that
 * CardActivity adds. It travels to CardActivity in an Intent, so it is Parcelable.
 */
public class OrderInfo implements Parcelable {

	private String packageN;
	private String transNo;
	private String signature;
	private String useMode;
	private String productName;
	private String productDes;
	private String userId;
	private double price;
	/**
	 * The card fields stay null until the card screen fills them; the amount and type are kept as
	 * text, such as "50" and "100001".
	 */
	private String card_amount;
	private String card_num;
	private String card_pwd;
	private String card_type;

	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
		public OrderInfo createFromParcel(Parcel in) {
			// Reads must follow writeToParcel's order field for field, with price as the only
			// double, between the seventh and eighth strings; adding, removing or moving a field
			// on one side alone shifts every later value.
			OrderInfo order = new OrderInfo();
			order.packageN = in.readString();
			order.transNo = in.readString();
			order.signature = in.readString();
			order.useMode = in.readString();
			order.productName = in.readString();
			order.productDes = in.readString();
			order.userId = in.readString();
			order.price = in.readDouble();
			order.card_amount = in.readString();
			order.card_num = in.readString();
			order.card_pwd = in.readString();
			order.card_type = in.readString();
			return order;
		}

		// Used by the platform to size arrays of parcelled orders; the slots start as null.
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

	/**
	 * flags are not used; every field is always written, the card number and password included.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(packageN);
		out.writeString(transNo);
		out.writeString(signature);
		out.writeString(useMode);
		out.writeString(productName);
		out.writeString(productDes);
		out.writeString(userId);
		out.writeDouble(price);
		out.writeString(card_amount);
		out.writeString(card_num);
		out.writeString(card_pwd);
		out.writeString(card_type);
	}

	/**
	 * 0, because the object holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The card number and password stay out of the text, since it goes to the log.
	 */
	@Override
	public String toString() {
		// The signature is left out as well; the card amount and type, unlike the number and
		// password, are shown.
		return "OrderInfo [packageN=" + packageN + ", transNo=" + transNo + ", useMode=" + useMode + ", productName=" + productName
				+ ", productDes=" + productDes + ", userId=" + userId + ", price=" + price + ", card_type=" + card_type
				+ ", card_amount=" + card_amount + "]";
	}

	public String getPackageN() {
		return packageN;
	}

	public void setPackageN(String packageN) {
		this.packageN = packageN;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUseMode() {
		return useMode;
	}

	public void setUseMode(String useMode) {
		this.useMode = useMode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCard_amount() {
		return card_amount;
	}

	public void setCard_amount(String card_amount) {
		this.card_amount = card_amount;
	}

	public String getCard_num() {
		return card_num;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

	public String getCard_pwd() {
		return card_pwd;
	}

	public void setCard_pwd(String card_pwd) {
		this.card_pwd = card_pwd;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}
}
