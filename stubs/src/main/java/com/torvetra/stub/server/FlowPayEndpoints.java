/*
 * Billing stand-in for the flow portal's pay-result query (004 PayResultRequester): the WeChat pay service can't be
 * had. Every prepay id answers unpaid; only a test's own call to setPaid marks one paid.
 */
package com.torvetra.stub.server;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowPayEndpoints {

	private final Set<String> paid = ConcurrentHashMap.newKeySet();

	/** Serves GET /flow/payresult?prepayid=ID with {"head":..,"body":{"prepayid":ID,"paid":bool}}. */
	public static FlowPayEndpoints install(StubServer server) {
		FlowPayEndpoints pay = new FlowPayEndpoints();
		server.on("/flow/payresult", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String prepayId = query != null && query.startsWith("prepayid=") ? query.substring(9) : null;
			if (prepayId == null || prepayId.isEmpty()) {
				StubServer.replyJson(exchange, StubServer.envelope("000001", "prepayid missing", null));
				return;
			}
			JsonObject body = new JsonObject();
			body.addProperty("prepayid", prepayId);
			body.addProperty("paid", pay.paid.contains(prepayId));
			StubServer.replyJson(exchange, StubServer.envelope("000000", "", body));
		});
		return pay;
	}

	/** For tests only: marks the prepay id paid. */
	public void setPaid(String prepayId) {
		paid.add(prepayId);
	}
}
