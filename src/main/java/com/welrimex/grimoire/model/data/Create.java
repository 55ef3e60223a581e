/*
 * Builds the spell list from the raw resource spells, a semicolon-separated text file whose first
 * line names the fields. Each later line fills a new TempSpell by reflection, and each column is
 * matched to a field from BlankDao.getOrderedFields. The filled TempSpell is then wrapped in a
 * Spell. Any exception stops the read and is logged, and the spells built so far are returned.
 */
package com.welrimex.grimoire.model.data;

import android.content.Context;
import android.util.Log;

import com.welrimex.grimoire.R;
import com.welrimex.grimoire.dao.BlankDao;
import com.welrimex.grimoire.dao.utils.BlankObj;
import com.welrimex.grimoire.model.objects.Spell;
import com.welrimex.grimoire.model.objects.TempSpell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Create {

    public static List<Spell> createSpellsByFile(Context context){
        List<Spell> resultList = new ArrayList<>();
        List<String> cabecalho = new ArrayList<>();
        BufferedReader br = null;
        // The resource is opened outside the try block, so a failure here reaches the caller and
        // is not logged.
        InputStream ins = context.getResources().openRawResource(R.raw.spells);

        try {
            br = new BufferedReader(new InputStreamReader(ins));
            String linha = null;
            String valor = null;
            TempSpell tempSpell = new TempSpell(context);
            List<Field> orderedFields = BlankDao.getOrderedFields(tempSpell);
            while ((linha = br.readLine()) != null) {
                // Until a token has been read, the line is the header with the field names
                if (valor == null) {
                    // StringTokenizer skips empty names, so an empty first line leaves valor null
                    // and the next line is read as the header too.
                    StringTokenizer st = new StringTokenizer(linha, ";");
                    while(st.hasMoreElements()){
                        valor = st.nextToken();
                        cabecalho.add(valor);
                    }
                } else {
                    tempSpell = new TempSpell(context);
                    int id = 0;
                    // split drops trailing empty strings. With the header name;level, the row
                    // Fireball; yields only Fireball, and level is never visited.
                    for(String token : linha.split(";")){
                        // Values are matched to header names by position, and an empty field
                        // between ";;" keeps its place. A row with more values than the header
                        // throws here.
                        String colun = cabecalho.get(id++);
                        valor = token;
                        // Blank values are skipped, so the field keeps its value from
                        // construction. Only String and Integer fields are set; fields of other
                        // types are ignored.
                        if(!BlankObj.isNullOrEmpty(valor)){
                            // A column with no matching field gives null, and the getType call
                            // then throws, which ends the whole read through the catch below.
                            Field field = getField(orderedFields, colun);
                            if(field.getType().equals(String.class)){
                                field.set(tempSpell, valor);
                            }else if(field.getType().equals(Integer.class)){
                                field.set(tempSpell, BlankObj.toInteger(valor));
                            }
                        }
                    }

                    resultList.add(new Spell(tempSpell));
                }
            }
        } catch (Exception e) {
            Log.e("createByFile", e.toString());

        }  finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Log.e("createByFile", e.toString());

                }
            }
        }

        return resultList;
    }

    /**
     * Searches the list in order for an exact name match. Each field it passes is made accessible
     * so private fields can be set, and it returns null when nothing matches.
     */
    private static Field getField(List<Field> orderedFields, String coluna) {
        Field result = null;
        for(Field field : orderedFields){
            field.setAccessible(true);
            if(field.getName().equals(coluna)){
                result = field;
                break;
            }
        }

        return result;
    }
}
