/*
 * Pairs a DeviceVO with a PackageVO. Both fields are package-private and start null, so classes in
 * this package can read or assign them without going through the accessors.
 */
package com.att.miatt.VO.naranja;

public class ActivateFixpacVO {

	DeviceVO deviceVO;
	PackageVO packageVO;
	
	public DeviceVO getDeviceVO() {
		return deviceVO;
	}
	public void setDeviceVO(DeviceVO deviceVO) {
		this.deviceVO = deviceVO;
	}
	public PackageVO getPackageVO() {
		return packageVO;
	}
	public void setPackageVO(PackageVO packageVO) {
		this.packageVO = packageVO;
	}
	
}
