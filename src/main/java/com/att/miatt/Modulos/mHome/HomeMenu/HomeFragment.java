/*
 * Empty class with no members, superclass or interfaces of its own.
 */
package com.att.miatt.Modulos.mHome.HomeMenu;

public class HomeFragment {
}
