/*
 * Stores a list property as a single JSON string column for greenDAO, using the shared Gson from
 * GsonHolder in both directions. A null value maps to null either way, so an empty list is stored
 * as JSON text rather than null.
 */
package com.lanredor.makeupcore.converter;

import com.lanredor.makeupcore.net.GsonHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class  ListConverter<T> implements PropertyConverter<List<T>, String> {

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Gson gson = GsonHolder.getInstance().getGson();
        Type type = new TypeToken<List<T>>() {
        }.getType();
        return gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        if (entityProperty == null){
            return null;
        }
        Gson gson = GsonHolder.getInstance().getGson();
        return gson.toJson(entityProperty);
    }

}
