// Stand-in for the old Google Places API of play-services-places, which no registry serves at any
// version. GEO_DATA_API is a real Api, so GoogleApiClient.Builder.addApi accepts it; its client
// never connects (the Places service is not available here).
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class Places {
    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    throw new UnsupportedOperationException("Places API is not available");
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    private Places() {
    }
}
