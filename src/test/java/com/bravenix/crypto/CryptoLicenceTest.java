/*
 * With only the EMPTY instances in place, installing any licence key answers ERROR and the licence
 * status stays the InvalidStatus singleton.
 */
package com.bravenix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CryptoLicenceTest {
  @Test
  public void withoutProviderTheLicenceStaysUnlicensed() {
    assertEquals(InstallLicenseInteractor.Result.ERROR,
        InstallLicenseInteractor.EMPTY.INSTANCE.installLicense("any-licence-key"));
    assertSame(LicenseStatus.InvalidStatus.INSTANCE,
        CryptoSettingsProvider.EMPTY.INSTANCE.licenseInfo().getLicenseStatus());
  }
}
