/*
 * Unchecked exception carrying a message, thrown here when Easemob registration fails.
 */
package com.easemob.exception;

public class IMException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public IMException(String message)
    {
        super(message);
    }
}
