/*
 * Looks up a phone number in the device contacts and returns a ContactoVO with that contact's
 * display name and an email address. The PhoneLookup query gives name and id, and each id drives a
 * second query on the Email table. Results go into the shared vocontact field, which each call
 * replaces. Any exception is logged, and the caller gets a VO with name, email and number set to
 * empty strings.
 */
package com.att.miatt.Utilerias;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.att.miatt.VO.ContactoVO;

public class AccesoContactos {

    Context context ;
    ContentResolver contentResolver;
    Cursor cursor;
    Uri uri;
    String[] columnas;

    Uri EmailCONTENT_URI =  ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    String EmailCONTACT_ID = ContactsContract.CommonDataKinds.Email.CONTACT_ID;
    String DATA = ContactsContract.CommonDataKinds.Email.DATA;

    Cursor emailCursor;

    /**
     * Reassigned on every call, so a VO returned earlier is never changed by a later lookup.
     */
    ContactoVO vocontact = null;

    public AccesoContactos(Context c)
    {
            this.context = c;


    }

    public ContactoVO obtenerDatosContacto(String telefono)
    {

        try {
            columnas = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};
            contentResolver = context.getContentResolver();
            vocontact = new ContactoVO();

            //Preparar Uri para consultar
            uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(telefono));

            cursor = contentResolver.query(uri, columnas, null, null, null);

            // When several contacts match the number, each pass overwrites name and email, so the
            // VO holds the last match.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    //otorgar datos al vo
                    vocontact.setNombre(cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)));

                    emailCursor = contentResolver.query(EmailCONTENT_URI,
                            null,
                            EmailCONTACT_ID + " = ?",
                            new String[]{cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))},
                            null);

                    if (emailCursor.getCount() > 0) {
                        while (emailCursor.moveToNext()) {
                            // Each email row overwrites the last one, so a contact with three
                            // addresses ends up with the third one.
                            vocontact.setCorreo(emailCursor.getString(emailCursor.getColumnIndex(DATA)));
                        }
                    }


                    emailCursor.close();


                }
            }


            cursor.close();
        }



        catch (Exception ex)
        {
            Utils.AttLOG(ex);
            // numero is set only on this failure path; a successful lookup never fills it.
            vocontact = new ContactoVO();
            vocontact.setCorreo("");
            vocontact.setNombre("");
            vocontact.setNumero("");
        }
        return vocontact;
    }
}
