/*
 * Gson type token for List<Home>, which HomeSaveTask uses to parse the home JSON array.
 */
package ir.melvono.nininews;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.Home;

import java.util.List;

class HomeListTypeToken extends TypeToken<List<Home>> {
	final HomeSaveTask task;
	HomeListTypeToken(HomeSaveTask task){
		this.task=task;
	}
}
