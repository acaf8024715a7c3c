/*
 * Pairs one ComponentView with a float dose and reads or writes both on a stream, nested view
 * first, only when irVer is 620 or more.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CompositeViewElement
{
	private ComponentView componentView;
	private float dose;
	
	public CompositeViewElement () 
	{
	}
	
	public CompositeViewElement (DataInputStream dis, int irVer) throws Exception
	{
		if (irVer >= 620) {
			this.componentView = new ComponentView(dis, irVer);
			this.dose = dis.readFloat();
		}	
	}
	
	public void writeCompositeViewElement (DataOutputStream dos, int irVer) throws Exception
	{
		// componentView must be set before writing at 620 or later, since it is dereferenced
		// without a check.
		if (irVer >= 620) {
			this.componentView.writeComponentView(dos, irVer);
			dos.writeFloat( this.dose);
		}
		
	}

	public ComponentView getComponentView() {
		return componentView;
	}

	public void setComponentView(ComponentView componentView) {
		this.componentView = componentView;
	}

	public float getDose() {
		return dose;
	}

	public void setDose(float dose) {
		this.dose = dose;
	}
	
}
