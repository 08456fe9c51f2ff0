package cn.ixdevo.network.core;

import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter shared by the Retrofit helpers that do not build their own.
 */
public class AFConverterFactory {

    private static Converter.Factory factory;

    public static synchronized Converter.Factory getFactory() {
        if (factory == null) {
            factory = GsonConverterFactory.create(new GsonBuilder().create());
        }
        return factory;
    }
}
