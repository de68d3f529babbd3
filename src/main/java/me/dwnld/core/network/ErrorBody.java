package me.dwnld.core.network;

/**
 * The JSON body of an API error: {"error": ...} or {"message": ...}.
 */
public class ErrorBody {
    public String error;
    public String message;
}
