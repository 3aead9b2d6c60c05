package com.att.miatt.VO.rojo;

/**
 * Target of the objectResponse that the dead ws.IusacellServiceClient maps in
 * contrataServicios and bajaServiciosPass. No member of it is read anywhere.
 */
public class ContratarServiciosVO {
}
