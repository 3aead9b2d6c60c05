/*
 * Sample calls that fill value objects with fixed demo data and fire single web service clients;
 * each method stands alone. test sends a client registration through WsPerfil, and testPerfil
 * sends a profile edit through WsEditarPerfil. testCuenta sends an account edit through
 * WSeditarCuentaMobile, and testPockets2 sends a balance-pocket query through
 * WSgetPocketsLimitMobileV2. Where a token is set for a user, it is generated from the same number
 * used as that user.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.CuentaClienteVO;
import com.att.miatt.VO.IusacellVO.DatosClienteVO;
import com.att.miatt.VO.IusacellVO.ListaCaesVO;
import com.att.miatt.VO.IusacellVO.PerfilVO;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.att.miatt.VO.naranja.BalanceVOv2;
import com.att.miatt.ws.wsNextel.WSgetPocketsLimitMobileV2;

import java.util.ArrayList;

// Test Services
public class voTest {




    public void test(Context context)
    {
        // The registration nests a DatosClienteVO inside the RegistroClienteVO; business unit,
        // client type, origin system and device come from IusacellConstantes.
        RegistroClienteVO registro = new RegistroClienteVO();
        DatosClienteVO datos = new DatosClienteVO();

        datos.setApellidoMaterno("Lopez");
        datos.setApellidoPaterno("Perez");
        datos.setEdad("28");
        datos.setEmail("usuario1@example.com");
        datos.setFechaNacimiento("1987-09-16T21:00:00.000-05:00");
        datos.setFoto("N/A");
        datos.setPaisId("1");
        datos.setPreguntaSecreta("N/A");
        datos.setRespuestaSecreta("N/A");
        datos.setUnidadNegocio(IusacellConstantes.UnidadNegocio);
        datos.setTipoCliente(IusacellConstantes.tipoCliente);
        datos.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
        datos.setSexo("F"); //Cambiar por sexo elegido por usuario
        datos.setDispositivo(IusacellConstantes.DISPOSITIVO);

        registro.setDatosCliente(datos);
        registro.setIdUsuario("00000001");
        // Token and user share one number, the same way WScambioPlan derives its token from the
        // user.
        registro.setToken(Utils.generaToken("5500000001"));
        registro.setPassword("PASSWORD_PLACEHOLDER");
        registro.setUser("5500000001");
        registro.setName("Juan");


        WsPerfil request = new WsPerfil(context,registro);
        request.requestWSPerfil();

    }

    public void testPerfil(Context context){

        PerfilVO perfil =new PerfilVO();
        perfil.setIdUsuario("00000001");
        perfil.setUser("5500000001");
        perfil.setToken(Utils.generaToken("5500000001"));

        DatosClienteVO datos = new DatosClienteVO();

        datos.setSexo("M");
        datos.setNombre("Juan");
        datos.setApellidoPaterno("Perez");
        datos.setApellidoMaterno("Lopez");
        datos.setEmail("usuario2@example.com");
        datos.setFechaNacimiento("16091987");
        datos.setFoto("sin foto");

        perfil.setDatosCliente(datos);

        // WsEditarPerfil casts the context to PerfilActivity, so this method needs a
        // PerfilActivity context.
        WsEditarPerfil test =new WsEditarPerfil(context,perfil);
        test.requestWSPerfil();

    }

    public void testCuenta(Context context)
    {
        CuentaClienteVO registro = new CuentaClienteVO();
        registro.setUser("2200000002");
        registro.setLogin("PASSWORD_PLACEHOLDER");
        registro.setDn("2200000002");
        registro.setPasswordAnt("PASSWORD_PLACEHOLDER");
        registro.setPreguntaSec("N/A");
        registro.setRespuestaSec("N/A");
        registro.setUsuarioId("00000002");
        registro.setToken(Utils.generaToken("2200000002"));


        // Account edits go through WSeditarCuentaMobile, whose listener type WsEditarPerfil also
        // uses.
        WSeditarCuentaMobile request = new WSeditarCuentaMobile(context,registro);
        request.requestWSCuenta();

    }

    public void testCaes(Context context)
    {
        ListaCaesVO registro = new ListaCaesVO();
        registro.setCanal("0");
        registro.setToken(Utils.generaToken(""));
        registro.setIdAplicacion("1");
        registro.setVersion("1");
    }



    public void testPockets2(final String usuario, final Context context)
{
    // The listener body is empty, so this call only sends the request.
    WSgetPocketsLimitMobileV2.GetPocketsMobileV2Interface sender = new WSgetPocketsLimitMobileV2.GetPocketsMobileV2Interface() {
        @Override
        public void GetPocketsMobileV2Response(boolean success, ArrayList<BalanceVOv2> balance, String message) {

        }
    };
    WSgetPocketsLimitMobileV2 request = new WSgetPocketsLimitMobileV2(context, sender);
    request.requestGetPocketsMobile(usuario);
    }
}
