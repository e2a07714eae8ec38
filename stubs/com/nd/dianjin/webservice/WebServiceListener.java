/* Stand-in for the DianJin points offer-wall SDK (a billing service, not available here): the answer to a request. */
package com.nd.dianjin.webservice;

public abstract class WebServiceListener {
	public abstract void onResponse(int statusCode, Object result);
}
