// Stand-in for the compat service library (no registry serves it): a plain Service base class.
package com.compat.service.v2;

import android.app.Service;

public abstract class CompatServiceV2 extends Service {
}
