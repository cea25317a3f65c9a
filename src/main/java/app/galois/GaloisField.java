package app.galois;

/**
 * <p>This class represents a Galois Field - a finite field based on a primitive
 * polynomial.</p>
 *
 * <p>Elements within the field can be quickly added, multiplied and inverted
 * using exponent and logarithm tables.</p>
 */
public final class GaloisField
{
    /** Number of elements in the field */
    private final int size;

    private final GaloisPoly zeroPoly;

    /** Generator base of the field */
    private final int generatorBase;

    /** Primitive polynomial of the field (in bitwise representation) */
    private final int primitive;

    /** Integer values for exponentials */
    private final int expTable[];

    /** Logarithms of the field elements */
    private final int logTable[];

    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_256;

    static
    {
        new GaloisField(0x1069, 4096, 1);
        new GaloisField(0x409, 1024, 1);
        FIELD_64 = new GaloisField(0x43, 64, 1);
        new GaloisField(0x13, 16, 1);
        FIELD_256 = new GaloisField(0x11D, 256, 0);
        new GaloisField(0x12D, 256, 1);
    }

    /**
     * <p>Instantiates a new Galois Field based on a given primitive and
     * size.</p>
     *
     * @param pp The primitive polynomial that defines the field.
     * @param ss The number of elements in the field; expected to be a power of two.
     * @param base The generator base of the field.
     */
    public GaloisField(int pp, int ss, int base)
    {
        primitive = pp;
        size = ss;
        generatorBase = base;
        expTable = new int[size];
        logTable = new int[size];

        // Calculate power table
        for (int x = 1, i = 0; i < size; ++i)
        {
            expTable[i] = x;
            x <<= 1;
            if (x >= size)
            {
                x = (x ^ pp) & (size - 1);
            }
        }

        // Calculate the logarithms
        for (int i = 0; i < size - 1; ++i)
        {
            logTable[expTable[i]] = i;
        }

        zeroPoly = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    /**
     * <p>Builds a polynomial whose coefficient array has length
     * <code>degree + 1</code> and starts with the given coefficient.</p>
     *
     * @param degree The degree of the polynomial; must not be negative.
     * @param coefficient The first coefficient; zero gives the zero polynomial.
     *
     * @return The new polynomial.
     */
    GaloisPoly monomial(int degree, int coefficient)
    {
        if (degree < 0)
        {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0)
        {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    /**
     * <p>Returns the sum of two elements of the field; which is also their
     * difference. Field elements are represented as bit vectors, with
     * arithmetic modulo-two, so subtraction and addition are the same operation.</p>
     *
     * @param a Bitwise representation of one field element.
     * @param b Bitwise representation of a field element.
     *
     * @return Bitwise representation of the sum of the two field elements.
     */
    static int add(int a, int b)
    {
        return a ^ b;
    }

    /**
     * Returns the field element with the given exponent from the power table.
     *
     * @param x An exponent, from 0 to <code>size - 1</code>.
     *
     * @return The field element for the exponent.
     */
    int exp(int x)
    {
        return expTable[x];
    }

    /**
     * Returns the multiplicative inverse of a non-zero element of the field.
     *
     * @param a The element to invert.
     *
     * @return The value for which <code>a * x == 1</code> in the field.
     *
     * @throws ArithmeticException Thrown if <code>a</code> is zero.
     */
    int inverse(int a)
    {
        if (a == 0)
        {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    /**
     * <p>Multiplies two elements of the field and returns their product (using
     * exponentiation and logarithm operations).</p>
     *
     * @param a Bitwise representation of an element in the field.
     * @param b Bitwise representation of an element in the field.
     *
     * @return Bitwise representation of the product, <code>a * b</code>
     *     in the Galois Field.
     */
    int multiply(int a, int b)
    {
        if (a == 0 || b == 0)
        {
            return 0;
        }

        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /**
     * <p>Returns the logarithm of a non-zero element of the field.</p>
     *
     * @param a The element whose logarithm is returned.
     *
     * @return The logarithm of <i>a</i>.
     *
     * @throws IllegalArgumentException Thrown if <code>a</code> is zero.
     */
    int log(int a)
    {
        if (a == 0)
        {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    /**
     * <p>Returns a representation of the field as its primitive polynomial in hex
     * and its size, such as <code>GF(0x11d,256)</code>.</p>
     *
     * @return A string representation of the field.
     */
    @Override
    public String toString()
    {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

    /**
     * <p>Returns the number of elements in the field.</p>
     *
     * @return The size given to the constructor.
     */
    public int getSize()
    {
        return size;
    }

    public GaloisPoly getZero() {
        return zeroPoly;
    }
}
