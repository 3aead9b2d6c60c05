/*
 * Empty class with no fields or methods, so its instances hold nothing.
 */
package com.att.miatt.VO.rojo;

public class Navegacion {
}
