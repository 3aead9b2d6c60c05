/*
 * Implements the WSgetUfmi, WSgetCommittedTerm and WSgetReferenciasBancarias callback interfaces
 * with empty bodies. Every response delivered to an instance, including its error flag and
 * message, is dropped, and test(Context) does nothing either.
 */
package com.att.miatt.Utilerias;

import android.content.Context;

import com.att.miatt.VO.IusacellVO.CommittedTermVO;
import com.att.miatt.VO.IusacellVO.ReferenciaBancariaVO;
import com.att.miatt.VO.IusacellVO.UfmiVO;
import com.att.miatt.ws.wsIusacell.WSgetCommittedTerm;
import com.att.miatt.ws.wsIusacell.WSgetReferenciasBancarias;
import com.att.miatt.ws.wsIusacell.WSgetUfmi;

import java.util.ArrayList;

public class TestOBJ implements WSgetUfmi.getUfmiInterface, WSgetCommittedTerm.getCommittedTermInterface, WSgetReferenciasBancarias.getReferenciasBancariasInterface{
    public void test(Context c){
    }

    @Override
    public void getReferenciasBancariasResponse(boolean error, String msg, ArrayList<ReferenciaBancariaVO> arrReferencias) {

    }

    @Override
    public void getCommittedTermResponse(boolean error, String msg, CommittedTermVO committedTerm) {

    }


    @Override
    public void getUfmiResponse(boolean error, String msg, UfmiVO ufmiVO) {

    }
}
