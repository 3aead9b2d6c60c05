package com.att.miatt.VO;

import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.rojo.TarjetaVO;

import java.util.ArrayList;

/**
 * Reply of obtieneTarjetasMobile: the envelope with the card list as objectResponse. The code also
 * fills it by hand, with the cards registered through the PB service in cardByPBResponseVO.
 */
public class TarjetasMobileOR {
	private String code;
	private String messageCode;
	private ArrayList<TarjetaVO> objectResponse;
	private GetCardByPBResponseVO cardByPBResponseVO;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public ArrayList<TarjetaVO> getObjectResponse() {
		return objectResponse;
	}

	public void setObjectResponse(ArrayList<TarjetaVO> objectResponse) {
		this.objectResponse = objectResponse;
	}

	public GetCardByPBResponseVO getCardByPBResponseVO() {
		return cardByPBResponseVO;
	}

	public void setCardByPBResponseVO(GetCardByPBResponseVO cardByPBResponseVO) {
		this.cardByPBResponseVO = cardByPBResponseVO;
	}
}
