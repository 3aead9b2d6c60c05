/*
 * Builds the payment-portal address from URL_WEB_PORTAL_BANAMEX, the cached order id and channel
 * 5, giving base + "/att/applyOfPayment.do?go=mobile&orderId=123&channelId=5" for order 123. It
 * then opens that address through an ACTION_VIEW intent and also in the layout's WebView.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class PaymentActivity extends MiAttActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naranja_payment);

        WebView mBanamexWebView;
        mBanamexWebView = (WebView) findViewById(R.id.webWiewBanamex);

        StringBuilder sb = new StringBuilder(EcommerceConstants.URL_WEB_PORTAL_BANAMEX);
        sb.append("/att/applyOfPayment.do?go=mobile&");
        sb.append("orderId=");
        sb.append(EcommerceCache.getInstance().getServiceOderWPO().getOrderId());
        sb.append("&channelId=");
        sb.append(5L);

        // The intent hands the address to whatever app handles it, while loadUrl also shows it
        // inside this screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sb.toString()));
        startActivity(intent);
        mBanamexWebView.loadUrl(sb.toString());


    }
}
