/*
 * Gson type token for the generic type List<News>, which lets AdminMessageResponseListener parse a
 * JSON array of news items.
 */
package ir.melvono.nininews;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class AdminMessageListTypeToken extends TypeToken<List<News>> {
	final AdminMessageResponseListener listener;
	AdminMessageListTypeToken(AdminMessageResponseListener listener){
		this.listener=listener;
	}}
