// Stand-in for the old Google Places API's AutocompletePredictionBuffer (play-services-places is
// served by no registry): a Result holding no predictions.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class AutocompletePredictionBuffer implements Result {
    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public void release() {
    }
}
