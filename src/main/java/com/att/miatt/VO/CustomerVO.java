/*
 * Holds the logged-in customer's identity, plan, subscription, billing and contact values together
 * with nested records from the login, payment and offer flows. Callers read and replace them
 * through plain accessors that do no checks, so a null or empty value is stored as given. Some
 * fields have only a getter and are filled solely by parsing. Others have only a setter and leave
 * the object only through its fields.
 */
package com.att.miatt.VO;

import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.VO.AMDOCS.PaymentProfile.UnfieldedAddress;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.VO.naranja.ContractVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.VO.naranja.PaymentBillVO;
import com.att.miatt.VO.naranja.PaymentRespVO;
import com.att.miatt.VO.naranja.ServiceWPVO;

import java.io.Serializable;
import java.util.List;

/**
 * The session customer (EcommerceCache.getCustomer()). It is parsed from the login replies and
 * sent as customerJson, so the field names are the JSON keys. It is written to file inside RecordVO,
 * so every object it holds must be Serializable too.
 */
public class CustomerVO implements Serializable {
	/**
	 * The address is an UnfieldedAddress from the PaymentProfile package, stored and returned as
	 * the same reference.
	 */
	private UnfieldedAddress address;
	private String area;
	/**
	 * areaId has a getter but no setter, so only parsing a reply fills it.
	 */
	private String areaId;
	private String balance;
	/**
	 * benAttVO has a setter but no getter; its value is reached only through the field itself.
	 */
	private BenATTVO benAttVO;
	private String billProfileId;
	/**
	 * carrierId is a primitive int. A new instance holds 0 until it is set or parsed, so
	 * getCarrierId cannot tell 0 from a missing value.
	 */
	private int carrierId;
	private String coId;
	/**
	 * contractVO, device and paymentBillVO have getters only, so code here can read them but only
	 * parsing fills them.
	 */
	private ContractVO contractVO;
	private String device;
	private String email;
	/**
	 * idPin, token, ufmi and unidadNegocio have setters only and are never read back through this
	 * class.
	 */
	private String idPin;
	private String individualId;
	private String lastName;
	private String login;
	private LoginRecordVO loginRecordVO;
	private LoginVO loginVO;
	/**
	 * setMsgContingencias keeps the given list itself, and getMsgContingencias returns that same
	 * list. Edits through either reference change the session customer.
	 */
	private List<ContingencyVO> msgContingencias;
	private String name;
	private GetOfferAndColorVO offerAndColorVO;
	private PaymentBillVO paymentBillVO;
	private PaymentRespVO paymentRespVO;
	private String planName;
	private String region;
	/**
	 * serivieClass keeps this spelling; it has a getter only, so renaming the field or its getter
	 * changes what callers and the parsed key see.
	 */
	private String serivieClass;
	/**
	 * serviceWPVO has no setter, and its getter returns the stored array itself. Changing an
	 * element through the returned array changes the customer's copy.
	 */
	private ServiceWPVO[] serviceWPVO;
	private String subscriberID;
	private String subscriptionId;
	private String subscriptionStatus;
	private String systemId;
	private String token;
	private String ufmi;
	private String unidadNegocio;
	private String user;

	public UnfieldedAddress getAddress() {
		return address;
	}

	public void setAddress(UnfieldedAddress address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBenAttVO(BenATTVO benAttVO) {
		this.benAttVO = benAttVO;
	}

	public String getBillProfileId() {
		return billProfileId;
	}

	public void setBillProfileId(String billProfileId) {
		this.billProfileId = billProfileId;
	}

	public int getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(int carrierId) {
		this.carrierId = carrierId;
	}

	public String getCoId() {
		return coId;
	}

	public void setCoId(String coId) {
		this.coId = coId;
	}

	public ContractVO getContractVO() {
		return contractVO;
	}

	public String getDevice() {
		return device;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdPin(String idPin) {
		this.idPin = idPin;
	}

	public String getIndividualId() {
		return individualId;
	}

	public void setIndividualId(String individualId) {
		this.individualId = individualId;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public LoginRecordVO getLoginRecordVO() {
		return loginRecordVO;
	}

	public void setLoginRecordVO(LoginRecordVO loginRecordVO) {
		this.loginRecordVO = loginRecordVO;
	}

	public LoginVO getLoginVO() {
		return loginVO;
	}

	public void setLoginVO(LoginVO loginVO) {
		this.loginVO = loginVO;
	}

	public List<ContingencyVO> getMsgContingencias() {
		return msgContingencias;
	}

	public void setMsgContingencias(List<ContingencyVO> msgContingencias) {
		this.msgContingencias = msgContingencias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GetOfferAndColorVO getOfferAndColorVO() {
		return offerAndColorVO;
	}

	public void setOfferAndColorVO(GetOfferAndColorVO offerAndColorVO) {
		this.offerAndColorVO = offerAndColorVO;
	}

	public PaymentBillVO getPaymentBillVO() {
		return paymentBillVO;
	}

	public PaymentRespVO getPaymentRespVO() {
		return paymentRespVO;
	}

	public void setPaymentRespVO(PaymentRespVO paymentRespVO) {
		this.paymentRespVO = paymentRespVO;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getSerivieClass() {
		return serivieClass;
	}

	public ServiceWPVO[] getServiceWPVO() {
		return serviceWPVO;
	}

	public String getSubscriberID() {
		return subscriberID;
	}

	public void setSubscriberID(String subscriberID) {
		this.subscriberID = subscriberID;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getSubscriptionStatus() {
		return subscriptionStatus;
	}

	public void setSubscriptionStatus(String subscriptionStatus) {
		this.subscriptionStatus = subscriptionStatus;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUfmi(String ufmi) {
		this.ufmi = ufmi;
	}

	public void setUnidadNegocio(String unidadNegocio) {
		this.unidadNegocio = unidadNegocio;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
