/*
 * A mutable, serializable holder of one public int, whose text form is just that number.
 */
package app.core;

import java.io.Serializable;

public final class IntCounter2 implements Serializable {

	public int value;
	
	public IntCounter2(){}

	public IntCounter2(int value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return String.valueOf(this.value);
	}
}
