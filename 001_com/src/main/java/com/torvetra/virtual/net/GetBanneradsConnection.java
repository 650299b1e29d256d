/*
 * Posts the request bean as JSON to /api/v1.3/banner. The base class parses a 200 reply into
 * GetBanneradsResponseBean and returns null for other statuses or failures.
 */
package com.torvetra.virtual.net;

import com.torvetra.virtual.net.bean.GetBanneradsRequestBean;
import com.torvetra.virtual.net.bean.GetBanneradsResponseBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetBanneradsConnection extends BaseNetConnection<GetBanneradsConnection.GetBanneradsUri,GetBanneradsRequestBean,GetBanneradsResponseBean>{
    interface GetBanneradsUri{
        @POST("/api/v1.3/banner")
        Call<ResponseBody> getCall(@Body GetBanneradsRequestBean requestBody);
    }

    @Override
    Call createCall(GetBanneradsUri service) {
        // The bean must be set before fetching; a null bean makes executeCall skip this.
        return service.getCall(getRequestBean());
    }

    @Override
    public Class<GetBanneradsUri> getCallNetInterface() {
        return GetBanneradsUri.class;
    }

    @Override
    public Class<GetBanneradsResponseBean> getResponseBeanClass() {
        return GetBanneradsResponseBean.class;
    }
}
