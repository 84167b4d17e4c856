package app.databinding;

import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

import c8.b_2;
import c8.c_2;
import c8.e_2;
import d8.a_2;

/**
 * Either a non-standard class or field attribute in a linked attribute list,
 * or an instantiator that creates objects through the private methods of
 * {@link ObjectStreamClass}.
 */
public final class ByteAttribute implements a_2 {
  /**
   * Holds a Class in instantiator form and a String name in attribute form. Each method casts it
   * to the type its form needs.
   */
  public final Object attributeName;
  /**
   * In instantiator form this is the private newInstance Method of ObjectStreamClass. In attribute
   * form it holds the raw attribute bytes.
   */
  public Object content;
  /**
   * In instantiator form this is the constructor id as a Long. In attribute form it is the
   * following ByteAttribute, or null at the end of the list.
   */
  public Object next;

  /**
   * Constructs an instantiator for the given class.
   * 
   * @param type the class whose instances are created.
   */
  public ByteAttribute(final Class type) {
    this.attributeName = type;
    try {
      Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[] {
          Class.class, long.class
      });
      // newInstance is private, so access must be opened before it can be invoked.
      newInstance.setAccessible(true);
      this.content = newInstance;
    } catch (RuntimeException e) {
      throw new ObjenesisException(e);
    } catch (NoSuchMethodException e) {
      throw new ObjenesisException(e);
    }
    try {
      Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId",
          new Class[] {
              Class.class
          });
      getConstructorId.setAccessible(true);
      // Uses the constructor id of Object, so created instances skip the constructors declared by
      // type.
      this.next = (Long) getConstructorId
          .invoke(null, new Object[] {
              Object.class
          });
    } catch (RuntimeException e) {
      throw new ObjenesisException(e);
    } catch (NoSuchMethodException e) {
      throw new ObjenesisException(e);
    } catch (IllegalAccessException e) {
      throw new ObjenesisException(e);
    } catch (InvocationTargetException e) {
      throw new ObjenesisException(e);
    }
  }

  /**
   * Constructs an empty attribute.
   * 
   * @param type the type of the attribute.
   */
  public ByteAttribute(final String type) {
    this.attributeName = type;
  }

  /**
   * Returns the number of attributes in the attribute list that begins with
   * this attribute.
   * 
   * @return the number of attributes in the attribute list that begins with
   *         this attribute.
   */
  public final int countAttributes() {
    int n = 0;
    ByteAttribute attribute = this;
    // Walks the next links. Only valid on attribute-form lists, where next is another
    // ByteAttribute or null.
    while (attribute != null) {
      ++n;
      attribute = (ByteAttribute) attribute.next;
    }
    return n;
  }

  /**
   * Computes the size of the attributes in the attribute list that begins with
   * this attribute.
   * 
   * @param cw the class to which these attributes must be added. This
   *          parameter can be used to add to the constant pool of this class
   *          the items that corresponds to this attribute.
   * @return the size of all the attributes in this attribute list. This size
   *         includes the size of the attribute headers.
   */
  public final int computeAttributesSize(final e_2 cw) {
    int size = 0;
    ByteAttribute attribute = this;
    while (attribute != null) {
      cw.A((String) attribute.attributeName);
      b_2 out = new b_2();
      out.b = (byte[]) attribute.content;
      out.c = ((byte[]) attribute.content).length;
      // Each attribute counts its content plus a 6-byte header. Contents of 4 and 10 bytes give 10
      // + 16 = 26.
      size += out.c + 6;
      attribute = (ByteAttribute) attribute.next;
    }
    return size;
  }

  /**
   * Writes all the attributes of the attribute list that begins with this
   * attribute.
   * 
   * @param cw the class to which these attributes must be added. This
   *          parameter can be used to add to the constant pool of this class
   *          the items that corresponds to this attribute.
   * @param out where the attributes must be written.
   */
  public final void putAttributes(final e_2 cw, final b_2 out) {
    ByteAttribute attribute = this;
    while (attribute != null) {
      b_2 buffer = new b_2();
      buffer.b = (byte[]) attribute.content;
      buffer.c = ((byte[]) attribute.content).length;
      // Writes the name, then the length, then the content, which is the layout the 6 header bytes
      // in computeAttributesSize assume.
      out.j(cw.A((String) attribute.attributeName));
      out.h(buffer.c);
      out.g((byte[]) buffer.b, 0, buffer.c);
      attribute = (ByteAttribute) attribute.next;
    }
  }

  @Override
  public final Object newInstance() {
    try {
      // Passes the stored class and constructor id. Any failure, including one thrown inside the
      // invoked method, becomes an ObjenesisException.
      return ((Class) this.attributeName).cast(((Method) this.content).invoke(null, new Object[] {
          (Class) this.attributeName, (Long) this.next
      }));
    } catch (Exception e) {
      throw new ObjenesisException(e);
    }
  }

  /**
   * Reads an attribute into {@link #content content}.
   * 
   * @param classReader the reader used to read this attribute.
   * @param off index of the first byte of the attribute's content in the
   *          reader's buffer. The 6 attribute header bytes (attribute_name_index
   *          and attribute_length) are not taken into account here.
   * @param len the length of the attribute's content (excluding the 6 attribute
   *          header bytes).
   * @return the attribute that has just been read.
   */
  public final ByteAttribute readAttribute(final c_2 classReader, final int off,
      final int len) {
    // The result keeps only the name, its next stays null, and its bytes are a copy, not a view of
    // the reader's buffer.
    ByteAttribute attr = new ByteAttribute((String) attributeName);
    attr.content = new byte[len];
    System.arraycopy(classReader.a, off, attr.content, 0, len);
    return attr;
  }
}
