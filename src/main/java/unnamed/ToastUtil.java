package unnamed;

/**
 * ToastUtils under the name some screens use.
 */
public class ToastUtil extends ToastUtils {
}
