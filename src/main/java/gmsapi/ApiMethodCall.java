package gmsapi;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** One call of a Google API: runs against the connected client and keeps the result it is given. */
public abstract class ApiMethodCall {
    public Result result;

    public ApiMethodCall(GoogleApiClient apiClient, int api) {
    }

    protected abstract Result createFailedResult(Status status);

    protected abstract void doExecute(Api.AnyClient client) throws RemoteException;

    public void setResult(Result result) {
        this.result = result;
    }
}
