/*
 * Declares an empty class with no fields or methods.
 */
package com.att.miatt.Utilerias;

public class MyFirebaseMessagingService
{
}
