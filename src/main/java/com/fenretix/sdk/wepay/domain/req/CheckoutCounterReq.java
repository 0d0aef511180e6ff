/*
 * Payment request carrying a token, bound card id, payment model, auth type, password and face
 * photo, which can also produce copies of itself through CopyUtils. copy() passes this object to
 * copy(req). That method turns it into a property map, and copy(props) builds the result from the
 * map with this instance as the template. Each copy path prints the stack trace and returns null
 * on any exception, so callers must check for null.
 */
package com.fenretix.sdk.wepay.domain.req;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public class CheckoutCounterReq extends EncryptionReq implements Copy<CheckoutCounterReq> {

	public CheckoutCounterReq(String token,
							  String bindCardId,
							  String paymentModel,
							  String payAuthType,
							  String payPassWord) {
		// With no face photo given, facePhoto is set to StringX.empty() instead of null.
		this(true, token, bindCardId, paymentModel, payAuthType, payPassWord, StringX.empty());
	}

	@CopyUniqueConstructor
	public CheckoutCounterReq(@CopyField(0) String token,
			@CopyField(1)  String bindCardId,
			@CopyField(2) String paymentModel,
			@CopyField(3) String payAuthType,
			@CopyField(4) String payPassWord,
			@CopyField(5) String facePhoto) {
		this(true, token, bindCardId, paymentModel, payAuthType, payPassWord, facePhoto);
	}

	public CheckoutCounterReq(boolean isEncrypt,
							  String token,
							  String bindCardId,
							  String paymentModel,
							  String payAuthType,
							  String payPassWord,
							  String facePhoto) {
		super(isEncrypt);
		this.token = token;
		this.bindCardId = bindCardId;
		this.paymentModel = paymentModel;
		this.payAuthType = payAuthType;
		this.payPassWord = payPassWord;
		this.facePhoto = facePhoto;
	}

	@Override
	public CheckoutCounterReq copy() {
		return copy(this);
	}

	@Override
	public CheckoutCounterReq copy(CheckoutCounterReq checkoutCounterReq) {
		try {
			return copy(CopyUtils.toProps(checkoutCounterReq));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public CheckoutCounterReq copy(Map<String, ?> props) {
		try {
			return CopyUtils.copy(this, props);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@CopyField(0)
	private final String token;
	@CopyField(1)
	private final String bindCardId;
	@CopyField(2)
	private final String paymentModel;
	@CopyField(3)
	private final String payAuthType;
	@CopyField(4)
	private final String payPassWord;
	@CopyField(5)
	private final String facePhoto;
}
