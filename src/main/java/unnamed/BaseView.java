package unnamed;

/**
 * The view side of a screen built on BasePresenter.
 */
public interface BaseView {
}
