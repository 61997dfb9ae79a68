// Stand-in for the B4A runtime's AbsObjectWrapper: a B4A type that wraps one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
