package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of APIAuthen/ValidateDevice.
 */
public class ValidateDeviceResponse extends BaseServiceResult {
}
