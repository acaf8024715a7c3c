/*
 * Holds a 3×3 matrix for 2D affine transforms in homogeneous coordinates, starting as the
 * identity. Points are mapped as (x, y, 1), so column 2 carries translation, and matrices combine
 * by multiplication.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.DoubleCoordinate;

public class TransformationMatrix
{
    public double[][] data;
    
    public TransformationMatrix()
    {
        data = new double[3][3];
        for (int r=0; r<=2; r++)
            for (int c=0; c<=2; c++)
                if (r==c) data[r][c] = 1.0; else data[r][c] = 0.0;
    }
    
    /**
     * Only the first two rows are used, which assumes the bottom row stays 0, 0, 1.
     */
    public DoubleCoordinate multiply(DoubleCoordinate c) {
    
    DoubleCoordinate result = new DoubleCoordinate();
    
    result.setX(data[0][0] * c.getX() + data[0][1] * c.getY() + data[0][2]);
    result.setY(data[1][0] * c.getX() + data[1][1] * c.getY() + data[1][2]);
    
    return result;
    }
    
    public void print(String name) {}
    
    public Coordinate multiply(Coordinate c) {
    
    Coordinate result = new Coordinate();
    
    // The int casts truncate toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
    result.setX((int)(data[0][0] * c.getX() + data[0][1] * c.getY() + data[0][2]));
    result.setY((int)(data[1][0] * c.getX() + data[1][1] * c.getY() + data[1][2]));
    
    return result;
    }
    
    /**
     * Computes this × other; a point mapped by the product gets other's transform first, then this
     * one's.
     */
    public TransformationMatrix multiply(TransformationMatrix other)
    {
        TransformationMatrix T = new TransformationMatrix();
        for (int i=0; i<3; i++)
            for (int j=0; j<3; j++)
            {
                T.data[i][j] = 0;
                for (int k=0; k<3; k++)
                    T.data[i][j] += (data[i][k] * other.data[k][j]);
            }
        return(T);
    }
    
    public void setRotationInDegrees(double degree)
    {
        // atan2(0, -1) equals π.
        double pi = Math.atan2(0,-1);
        double cosTheta = Math.cos((degree*pi)/180);
        double sinTheta = Math.sin((degree*pi)/180);
        // Only the 2×2 block is overwritten, so translation in column 2 survives. At 90° this maps
        // (1, 0) to about (6e-17, 1), not exactly (0, 1).
        data[0][0] =   cosTheta; data[0][1] = -sinTheta;
        data[1][0] =  sinTheta; data[1][1] =  cosTheta;
        return;
    }
    
}
